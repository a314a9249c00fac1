/*
 * Part of the office API stand-in: sign-in by SMS code. The SMS gateway can't be had here, so
 * /sms/sendCode.json makes a random 6-digit code, keeps it in the list sms_codes with its expiry
 * and prints it to standard output, where the person or test running the app reads it.
 * /user/login.json signs in with the latest unused code of the mobile, making the user on first
 * sign-in, and answers the user's id.
 */
package officeapi;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.List;

class LoginEndpoints {
    /** How long a code stays good; the app offers a new one after 120 s. */
    private static final long EXPIRY_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(OfficeApiServer s) {
        s.add("/sms/sendCode.json", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || !mobile.matches("[0-9]{11}")) return OfficeApiServer.reply(400, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONObject sms = new JSONObject(true);
            sms.put("mobile", mobile);
            sms.put("code", code);
            sms.put("expiresAt", System.currentTimeMillis() + EXPIRY_MS);
            sms.put("used", false);
            s.data.list("sms_codes").add(sms);
            System.out.println("SMS code for " + mobile + ": " + code);
            return OfficeApiServer.reply(200, "验证码已发送");
        });
        s.add("/user/login.json", request -> {
            String mobile = request.param("mobile");
            JSONObject sms = latestUnused(s.data.where("sms_codes", "mobile", mobile));
            if (sms == null || sms.getLongValue("expiresAt") < System.currentTimeMillis()) {
                return OfficeApiServer.reply(400, "验证码已失效，请重新获取");
            }
            if (!sms.getString("code").equals(request.param("smsCode"))) return OfficeApiServer.reply(400, "验证码错误");
            sms.put("used", true);
            List<JSONObject> users = s.data.where("users", "mobile", mobile);
            JSONObject user;
            if (users.isEmpty()) {
                user = new JSONObject(true);
                user.put("userId", s.data.nextId("users", "userId"));
                user.put("mobile", mobile);
                user.put("imageUrl", null);
                s.data.list("users").add(user);
            } else {
                user = users.get(0);
            }
            JSONObject reply = OfficeApiServer.reply(200, "登录成功");
            reply.put("userId", user.getLongValue("userId"));
            return reply;
        });
    }

    private static JSONObject latestUnused(List<JSONObject> codes) {
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (!codes.get(i).getBooleanValue("used")) return codes.get(i);
        }
        return null;
    }
}
