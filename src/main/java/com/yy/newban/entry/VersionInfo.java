package com.yy.newban.entry;

/**
 * Reply to the version check: the status code and the newest version the server offers.
 */
public class VersionInfo {
    /**
     * Status code of the version check.
     */
    private int code;
    private VersionTOBean versionTO;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public VersionTOBean getVersionTO() {
        return versionTO;
    }

    public void setVersionTO(VersionTOBean versionTO) {
        this.versionTO = versionTO;
    }

    /**
     * The newest version: its version code, where its apk is, what changed, and whether it must be
     * installed (forceupdate other than 0).
     */
    public static class VersionTOBean {
        /**
         * The newest version code, to compare with the installed one.
         */
        private int phoneversion;
        /**
         * Where the newest apk can be downloaded.
         */
        private String apkhttp;
        /**
         * The text that describes what changed.
         */
        private String content;
        /**
         * 0 lets the user skip the update; any other value makes installing it required.
         */
        private int forceupdate;

        public int getPhoneversion() {
            return phoneversion;
        }

        public void setPhoneversion(int phoneversion) {
            this.phoneversion = phoneversion;
        }

        public String getApkhttp() {
            return apkhttp;
        }

        public void setApkhttp(String apkhttp) {
            this.apkhttp = apkhttp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }
    }
}
