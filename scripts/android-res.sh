#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): javac can't read an .aar, so each aar is unpacked,
# its classes.jar goes into the build output (test-only aars into the test output), and Debian's aapt
# makes R for the app and for every aar with resources, and the resource apk Robolectric loads.
set -euo pipefail
base=$1 target=$2
out=$target/aapt
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$out/gen"
res=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    case $name in
      monitor|espresso-idling-resource) dest=$target/test-classes ;;
      *) dest=$target/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
  fi
  case $name in monitor|espresso-idling-resource) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/gen" -F "$out/resources.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.mediacompat:android.support.graphics.drawable:android.support.v4:com.cocosw.bottomsheet:de.hdodenhof.circleimageview:com.yanzhenjie.recyclerview.swipe:com.yanzhenjie.permission:com.yanzhenjie.alertdialog:com.sothree.slidinguppanel.library
mkdir -p "$base/src/main/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.yy.newban
PROPS
