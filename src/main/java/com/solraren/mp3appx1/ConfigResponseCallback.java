/*
 * Reads the response body as text, logs it, parses it as JSON and posts its "data" object to the
 * activity's handler as message 999. Network failures are only logged.
 */
package com.solraren.mp3appx1;

import android.os.Message;
import android.util.Log;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;

public class ConfigResponseCallback implements okhttp3.Callback{

    public final MainActivity activity;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String bodyText="";
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
            MediaType contentType = body.contentType();
            // Uses UTF-8 unless Content-Type names a charset; an invalid name keeps UTF-8.
            Charset charset = Util.UTF_8;
            if (contentType != null) {
                try {
                    String charsetName = contentType.charset() != null ? contentType.charset().name() : null;
                    if (charsetName != null) {
                        charset = Charset.forName(charsetName);
                    }
                } catch (IllegalArgumentException e) {
                    //字符集名称无效时沿用默认字符集
                }
            }
            // bomAwareCharset lets a byte order mark at the start of the body override the chosen
            // charset.
            bodyText = source.readString(Util.bomAwareCharset(source, charset));
        } finally {
            // Closes the source even when reading throws.
            Util.closeQuietly(source);
        }
        Log.e("天道云端1:",bodyText);
        //把data字段交给页面的Handler处理
        try {
            // No message is sent if parsing fails, if the body is empty (fromJson returns null),
            // or if "data" is missing or not an object. Each of these throws into the empty catch.
            JsonObject json=new Gson().fromJson(bodyText,JsonObject.class);
            Message message=new Message();
            message.what=999;
            message.obj=json.get("data").getAsJsonObject();
            activity.handler.sendMessage(message);
        }catch (Exception e){
        }

    }

    public ConfigResponseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("天道云端:",e.getMessage());
    }
}
