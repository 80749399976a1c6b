/*
 * Uploads images as multipart POSTs to the API's upload endpoint with OkHttp, and each request
 * completes on an OkHttp background thread. The File overload reports both file_url and error
 * texts through the same OneCallback. The Uri overloads first resolve the Uri to a path through
 * MediaStore and show errors as toasts through showError. uploadMultiple starts one uploadOne per
 * item and collects results until their count equals the input size. uploadAvatar sends a
 * different action and returns the path and URL joined by a comma.
 */
package cn.net.torlemex.fram.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cn.net.torlemex.fram.ui.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImage {
    /**
     * 上传一张图片
     */
    public static void uploadOne(File file, OneCallback oneCallback) {
        // The missing-file text reaches the callback synchronously on the caller's thread, unlike
        // all later results.
        if (!file.exists()) {
            oneCallback.callback("文件不存在");
            return;
        }
        String extFromUrl  =MimeTypeMap.getFileExtensionFromUrl(file.getPath());

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extFromUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // With no known MIME type the part gets a null media type instead of failing; the file is
        // read when OkHttp writes the body, so it must stay in place until the call ends.
        builder.addFormDataPart("img",file.getName(),RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file));
        // The action field is the only difference from uploadAvatar's request, which sends
        // headimg.
        builder.addFormDataPart("action","image");
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Constants.BASE_URL_API + "api/upload/index")
                .addHeader("app_type", "android")
                .addHeader("appid", "YOUR_APP_ID")
                .addHeader("nh-sign", "sign")
                .post(requestBody)
                .build();

        // A new client, with its own connection pool and dispatcher, is built for every upload.
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and both handlers run on an OkHttp worker thread, so a
        // OneCallback that touches views must move to the main thread first.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches the callback as an error text too.
                e.printStackTrace();
                oneCallback.callback("上传失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // string() reads the whole body and closes it, so it can be called only once
                    // per response.
                    JSONObject responseObj = new JSONObject(response.body().string());
                    // Code 0 passes data.file_url on; any other code passes the server's info text
                    // to the same callback, so the receiver cannot tell a URL from a message by
                    // type.
                    if (responseObj.getInt("code") == 0) {
                        String url = responseObj.getJSONObject("data").
                                getString("file_url");
                        oneCallback.callback(url);
                    } else {
                        oneCallback.callback(responseObj.getString("info"));
                    }
                } catch (JSONException e) {
                    // A body that is not the expected JSON is only printed, and the callback is
                    // not called.
                    e.printStackTrace();
                }
            }
        });
    }

    /** An error text is shown to the user on the main thread; it never reaches the callback as a URL. */
    private static void showError(final Context context, final String text) {
        // Posting to the main looper lets OkHttp worker threads call this, since a toast needs a
        // Looper thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastShort(context, text);
            }
        });
    }

    /**
     * Carries either a URL or an error text in the File overload, and only URLs in the Uri
     * overloads and uploadAvatar.
     */
    public interface OneCallback {
        void callback(String url);
    }

    /**
     * 上传图片
     */
    public static void uploadOne(Context context, Uri uri, OneCallback oneCallback) {
        // An unresolved Uri gives an empty path, and new File("") does not exist, so it ends in
        // the 文件不存在 toast.
        String filePath = uri2FilePath(context,uri);
        File file = new File(filePath);
        if (!file.exists()) {
            showError(context, "文件不存在");
            return;
        }
        String extFromUrl  =MimeTypeMap.getFileExtensionFromUrl(file.getPath());

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extFromUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("img",file.getName(),RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file));
        builder.addFormDataPart("action","image");
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Constants.BASE_URL_API + "api/upload/index")
                .addHeader("app_type", "android")
                .addHeader("appid", "YOUR_APP_ID")
                .addHeader("nh-sign", "sign")
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showError(context, "上传失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject responseObj = new JSONObject(response.body().string());
                    if (responseObj.getInt("code") == 0) {
                        Log.d("Upload", "上传图片返回地址："+responseObj);
                        String url = responseObj.getJSONObject("data").
                                getString("file_url");
                        String path = responseObj.getJSONObject("data").
                                getString("file_path");
                        String urlAndPath=url+","+path;
                        oneCallback.callback(url);
                    } else {
                        // A server error appears only as a toast; the callback is not invoked, so
                        // a caller waiting on it gets no result.
                        showError(context, responseObj.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传多张图片
     */
    public static void uploadMultiple(List<File> fileList, MultipleCallback multipleCallback) {
        // Results are collected in completion order, not input order, because the uploads run
        // concurrently.
        List<String> urlList = new ArrayList<>();
        for (File file : fileList) {
            // Each file starts its own upload; a missing file calls back at once and synchronously
            // with its error text, which still counts toward the total.
            uploadOne(file, new OneCallback() {
                @Override
                public void callback(String url) {
                    // Callbacks come on several OkHttp threads at once, so the add and the size
                    // check are made as one step.
                    synchronized (urlList) {
                        urlList.add(url);
                        // Fires once every upload has called back, failures included as error
                        // texts; an empty list never fires at all.
                        if (urlList.size() == fileList.size()) {
                            multipleCallback.callback(urlList);
                        }
                    }
                }
            });
        }
    }

    public static void uploadMultiple(Context context, List<Uri> uriList, MultipleCallback multipleCallback) {
        // As in the File overload, the list order follows completion rather than the order of
        // uriList.
        List<String> urlList = new ArrayList<>();
        for (Uri uri : uriList) {
            uploadOne(context, uri, new OneCallback() {
                @Override
                public void callback(String url) {
                    synchronized (urlList) {
                        urlList.add(url);
                        // Same completion rule as the File-based overload, counted against the URI
                        // list; a failed upload is shown as a toast and is not counted.
                        if (urlList.size() == uriList.size()) {
                            multipleCallback.callback(urlList);
                        }
                    }
                }
            });
        }
    }

    public interface MultipleCallback {
        void callback(List<String> url);
    }

    /**
     * Looks up the MediaStore DATA column for the Uri and returns its file-system path; if no
     * cursor comes back or the lookup throws, for example on an empty cursor, the result is "".
     */
    private static String uri2FilePath(Context context,Uri uri){
        String img_path="";
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if(cursor != null){
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                img_path=cursor.getString(column_index);
            }
        }catch (Exception e){

        }finally {
            // The finally block closes the cursor on every path, including after a caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return img_path;

    }

    //上传头像
    public static void uploadAvatar(Context context, Uri uri, OneCallback oneCallback) {
        String filePath = uri2FilePath(context,uri);
        File file = new File(filePath);
        if (!file.exists()) {
            showError(context, "文件不存在");
            return;
        }
        String extFromUrl  =MimeTypeMap.getFileExtensionFromUrl(file.getPath());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extFromUrl);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("img",file.getName(),RequestBody.create(mimeType == null ? null : MediaType.parse(mimeType), file));
        // headimg instead of image is the only difference from the Uri-based uploadOne request.
        builder.addFormDataPart("action","headimg");
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(Constants.BASE_URL_API + "api/upload/index")
                .addHeader("app_type", "android")
                .addHeader("appid", "YOUR_APP_ID")
                .addHeader("nh-sign", "sign")
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                showError(context, "上传失败");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject responseObj = new JSONObject(response.body().string());
                    if (responseObj.getInt("code") == 0) {
                        // Path comes first and URL second: file_path "up/1.jpg" and file_url "u"
                        // give "up/1.jpg,u", so splitting it back needs a path that holds no
                        // comma.
                        String url = responseObj.getJSONObject("data").
                                getString("file_path")+","+
                                responseObj.getJSONObject("data").
                                getString("file_url");
                        oneCallback.callback(url);
                    } else {
                        showError(context, responseObj.getString("info"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
