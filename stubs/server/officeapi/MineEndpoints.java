/*
 * Part of the office API stand-in: what the Mine tab sends. /uploadImg/uploadBase64Img.json
 * decodes a Base64 picture (a data: prefix and line breaks allowed), keeps it under uploads/,
 * where the server serves it, and answers its imageUrl. /feedback/putFeedBackInfo.json keeps a
 * user's feedback text in the list feedback.
 */
package officeapi;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

class MineEndpoints {

    static void register(OfficeApiServer s) {
        s.add("/uploadImg/uploadBase64Img.json", request -> {
            String base64 = request.param("base64");
            if (base64 == null) return OfficeApiServer.reply(400, "图片不能为空");
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
            } catch (IllegalArgumentException notBase64) {
                return OfficeApiServer.reply(400, "图片格式不正确");
            }
            boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
            String path = "uploads/" + (s.files.size() + 1) + (png ? ".png" : ".jpg");
            s.files.put("/" + path, image);
            JSONObject reply = OfficeApiServer.reply(200, "上传成功");
            reply.put("imageUrl", path);
            return reply;
        });
        s.add("/feedback/putFeedBackInfo.json", request -> {
            String content = request.param("content");
            if (content == null) return OfficeApiServer.reply(400, "请输入反馈内容");
            JSONObject feedback = new JSONObject(true);
            feedback.put("id", s.data.nextId("feedback", "id"));
            feedback.put("userId", request.intParam("userId"));
            feedback.put("content", content);
            feedback.put("createdDate", System.currentTimeMillis());
            s.data.list("feedback").add(feedback);
            return OfficeApiServer.reply(200, "感谢您的反馈");
        });
    }
}
