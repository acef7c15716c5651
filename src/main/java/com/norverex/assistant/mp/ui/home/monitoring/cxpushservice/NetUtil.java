/*
 * Sends HTTP requests and checks the device's network state. The instance methods sendPost and
 * sendGet run on the caller's thread. They keep the open connection and its streams in shared
 * fields, so each request overwrites the previous one's and requests on one instance must not
 * overlap; readResponse and closeConnection work on whatever those fields hold. The static doGet
 * instead runs on a shared pool of eight threads and reports through HttpCallback. Most request
 * methods surface failures as TimeoutException, and a non-200 reply comes back as the text "error"
 * or as null.
 */
package com.norverex.assistant.mp.ui.home.monitoring.cxpushservice;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.norverex.assistant.mp.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public class NetUtil {

    private static final String TAG = NetUtil.class.getSimpleName();
    private static final String ENCODE = "UTF-8";
    /**
     * These ten-second timeouts apply only to doGet; the instance methods take a timeout argument
     * or use a fixed 30 seconds.
     */
    private static int CONNECTE_TIME_OUT = 10000;
    private static int READ_TIME_OUT = 10000;
    public static final String EXCEPTION_UPLOAD_ERROR_STATUS = "805";
    public static int POOL_SIZE = 8;
    /**
     * Per-request state for the instance methods: set by sendPost and sendGet, read by
     * readResponse and released by closeConnection.
     */
    private String result;
    private HttpURLConnection mConnection;
    private DataOutputStream dos;
    private BufferedInputStream bis;
    /**
     * Fixed pool of eight threads that runs every doGet; a ninth concurrent request waits in the
     * pool's queue until a thread frees up.
     */
    private static ExecutorService sExecutorService = Executors.newFixedThreadPool(8);

    /**
     * Returns true as soon as any network the manager lists is CONNECTED; a missing manager, a
     * null list or an empty list gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        NetworkInfo[] info = mgr.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a toast and then a dialog whose positive button opens the system network settings and
     * whose negative button only closes it. It needs the UI thread and a context that can host a
     * dialog, such as an Activity.
     */
    public void setNetwork(final Context context) {
        int versionSDK = Build.VERSION.SDK_INT; // 获取当前设备的SDK版本
        Toast.makeText(context, "wifi is closed!", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.icon_login_logo);
        builder.setTitle("网络提示信息");
        builder.setMessage("网络不可用，如果继续，请先设置网络！");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = null;

                // Above API level 10 the public Wi-Fi settings action is used; older releases get
                // an explicit intent to the settings app's wireless screen.
                if (versionSDK > 10) {
                    intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName("com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                context.startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // 创建AlertDialog对象
        builder.create();
        builder.show();
    }

    // 判断wi-fi下能否连接网络
    public static Boolean IsWifi(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState(); // wifi
        // CONNECTING also counts, so true means Wi-Fi is up or coming up, not that traffic can
        // flow yet.
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }

    // 判断移动数据能否连接网络状态
    public Boolean IsGPRS(Context context) {
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A device without a mobile network type gets null here, which is treated as not
        // connected.
        if (mobile == null) {
            return false;
        }
        NetworkInfo.State gprs = mobile.getState(); // 移动数据
        if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }

    /**
     * Wraps map in a SOAP 1.2 envelope and POSTs it to urlStr plus "?op=" and the map's "method"
     * entry, using timeout in milliseconds for both connect and read. Returns the body on 200 and
     * "error" otherwise. Any exception, I/O errors included, becomes a TimeoutException carrying
     * the original message, and the finally closes the connection on every path.
     */
    public String sendPost(String urlStr, int timeout, HashMap<String, String> map)
            throws java.io.IOException, TimeoutException {
        try {
            String entity = actionBySOAP(map);
            String method = map.get("method");
            mConnection = (HttpURLConnection) new URL(urlStr + "?op=" + method).openConnection();
            mConnection.setDoOutput(true);
            mConnection.setDoInput(true);
            mConnection.setUseCaches(false);
            // The length comes from the same getBytes() encoding that is written below, so the
            // header and the body agree.
            mConnection.setRequestProperty("Content-Length", String.valueOf(entity.getBytes().length)); // 长度
            mConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8"); // 设置内容类型
            mConnection.setConnectTimeout(timeout);
            mConnection.setReadTimeout(timeout);
            mConnection.setRequestMethod("POST");
            mConnection.connect();
            dos = new DataOutputStream(mConnection.getOutputStream());
            dos.write(entity.getBytes());
            dos.flush();

            return readResponse();
        } catch (SocketTimeoutException ste) {
            throw new TimeoutException(ste.getMessage());
        } catch (Exception e) {
            throw new TimeoutException(e.getMessage());
        } finally {
            closeConnection();
        }
    }

    /**
     * Form-encoded POST with fixed 30-second timeouts. The URL is urlStr with the "method" entry
     * appended directly, so urlStr must end where the method name belongs, e.g. "base/" plus
     * "Login" gives "base/Login". The body holds every map entry, "method" included.
     */
    public String sendPost(String urlStr, HashMap<String, String> map) throws java.io.IOException, TimeoutException {
        try {
            String method = map.get("method");
            mConnection = (HttpURLConnection) new URL(urlStr + method).openConnection();
            mConnection.setDoOutput(true); // 向连接中写入数据
            mConnection.setDoInput(true); // 从连接中读取数据
            mConnection.setUseCaches(false); // 禁止缓存
            mConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); // 设置内容类型
            mConnection.setConnectTimeout(30000);
            mConnection.setReadTimeout(30000);
            mConnection.setRequestMethod("POST");
            mConnection.connect();
            dos = new DataOutputStream(mConnection.getOutputStream());
            // getParams needs a non-empty map; an empty one throws, and the catch below turns that
            // into a TimeoutException.
            String params = getParams(map);
            // writeBytes writes only the low byte of each char, so the body is correct only while
            // it stays ASCII; values are percent-encoded, but keys are written as given.
            dos.writeBytes(params);
            dos.flush();
            return readResponse();
        } catch (SocketTimeoutException ste) {
            throw new TimeoutException(ste.getMessage());
        } catch (Exception e) {
            throw new TimeoutException(e.getMessage());
        } finally {
            closeConnection();
        }
    }

    /**
     * 方法说明:将参数封装为SOAP请求体
     **/
    private String actionBySOAP(HashMap<String, String> map) {
        // Every map entry, "method" included, becomes <key>value</key> inside an element named
        // after "method". Values are HTML-escaped and keys are not, and a null value becomes the
        // text "null" through String.valueOf. Entries follow HashMap order, not insertion order.
        // E.g. {method=GetList, Account=a&b} gives <GetList
        // ...><Account>a&amp;b</Account><method>GetList</method></GetList>, with the inner order
        // possibly swapped.
        String account = map.get("Account");
        String sign = map.get("Sign");
        String method = map.get("method");
        String time = map.get("Time");
        StringBuilder sb = new StringBuilder();
        // 明文发送
        StringBuffer buffer = new StringBuffer();
        Iterator it = map.keySet().iterator();
        Object key;
        String val;
        while (it.hasNext()) {
            try {
                key = it.next();
                val = map.get(key);
                buffer.append("<" + key + ">" + TextUtils.htmlEncode(String.valueOf(val)) + "</" + key + ">");
            } catch (Exception e) {

            }
        }
        sb.append("<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">")
                .append("<soap12:Body>").append("<" + method + " xmlns=\"http://cx-info.com/\">")
                .append(buffer.toString()).append("</" + method + ">").append("</soap12:Body>")
                .append("</soap12:Envelope>");

        return sb.toString();
    }

    /**
     * GET using timeout for connect and read; returns the body on 200 and "error" otherwise. Only
     * socket timeouts become TimeoutException, and other I/O errors reach the caller as
     * IOException. The finally closes the connection.
     */
    public String sendGet(String urlStr, int timeout) throws java.io.IOException, TimeoutException {
        try {
            mConnection = (HttpURLConnection) new URL(urlStr).openConnection();
            mConnection.setUseCaches(false);
            mConnection.setRequestProperty("Content-Type", "text/html;charset=utf-8"); // 设置内容类型
            mConnection.setConnectTimeout(timeout);
            mConnection.setReadTimeout(timeout);
            mConnection.setRequestMethod("GET");
            mConnection.connect();

            return readResponse();
        } catch (SocketTimeoutException ste) {
            throw new TimeoutException(ste.getMessage());
        } finally {
            closeConnection();
        }
    }

    /**
     * Fetches str with 30-second timeouts and copies the whole 200 body into memory before
     * disconnecting, so the returned stream stays readable after the connection is gone. A non-200
     * reply returns null, and any exception becomes a TimeoutException.
     */
    public InputStream sendGet(String str) throws java.io.IOException, TimeoutException {
        try {
            mConnection = (HttpURLConnection) new URL(str).openConnection();
            mConnection.setUseCaches(false);
            mConnection.setRequestProperty("Content-Type", "text/html;charset=utf-8");
            mConnection.setConnectTimeout(30000);
            mConnection.setReadTimeout(30000);
            mConnection.setRequestMethod("GET");
            mConnection.connect();
            if (mConnection.getResponseCode() == 200) {
                InputStream in = new ByteArrayInputStream(readBytes(mConnection.getInputStream()));
                if (mConnection != null) {
                    mConnection.disconnect();
                }
                return in;
            }
        } catch (Exception e) {
            throw new TimeoutException(e.getMessage());
        }
        return null;
    }

    /**
     * 读取连接返回的数据
     *
     * @return 返回的String类型数据
     * @throws IOException
     */
    private String readResponse() throws IOException {
        // Only 200 counts as success; the callers close the connection on every path.
        if (mConnection.getResponseCode() == 200) {
            // Stored in the field so closeConnection can close it.
            bis = new BufferedInputStream(mConnection.getInputStream());
            result = readInStream(bis);
            Log.d("test", "接口返回的：" + result);
            // Closes before returning; the caller's finally then calls closeConnection a second
            // time.
            closeConnection();
            return result;
        }
        // "error" is a marker string: callers must compare against it rather than treat it as a
        // reply body.
        return "error";
    }

    private String readInStream(InputStream is) {
        // \A matches only at the start of input, so the whole stream is one token, decoded with
        // the platform default charset; an empty stream has no token and gives "".
        Scanner s = new Scanner(is).useDelimiter("\\A");

        return s.hasNext() ? s.next() : "";
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then closes is. E.g. a 10000-byte body
     * takes reads of 4096, 4096 and 1808 bytes.
     */
    private static byte[] readBytes(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        is.close();
        return out.toByteArray();
    }

    /**
     * Joins entries as key=value pairs separated by '&', percent-encodes only values and drops the
     * trailing '&' with substring. E.g. {a="1 2", b="x"} gives "a=1+2&b=x" in HashMap order. A
     * null value makes URLEncoder throw, and that entry is skipped. An empty map leaves the buffer
     * empty, and substring(0, -1) then throws StringIndexOutOfBoundsException.
     */
    private String getParams(HashMap<String, String> map) {
        Iterator it = map.keySet().iterator();
        Object key = null;
        String val = "";
        StringBuffer buffer = new StringBuffer();
        while (it.hasNext()) {
            try {
                key = it.next();
                val = map.get(key);
                buffer.append(key + "=" + URLEncoder.encode(val) + "&");
            } catch (Exception e) {
            }
        }
        return buffer.toString().substring(0, buffer.toString().length() - 1);
    }

    /**
     * Closes the streams before disconnecting; an IOException from one close skips the steps after
     * it.
     */
    private void closeConnection() throws IOException {
        if (bis != null) {
            bis.close();
        }
        if (dos != null) {
            dos.close();
        }
        if (mConnection != null) {
            mConnection.disconnect();
        }
    }

    /**
     * Queues a GET on the shared pool and returns at once. The callback runs on a pool thread, so
     * UI work must be posted to the main thread. Any status from 200 to 399 counts as success.
     */
    public static void doGet(final String urlString, final HttpCallback<String> callback) {
        sExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urlString);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage()); // 回调onError方法
                    return;
                }
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                int code = 0;
                StringBuffer strBuffer = new StringBuffer();
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);

                    conn.setReadTimeout(READ_TIME_OUT); // 读取超时时间
                    conn.setConnectTimeout(CONNECTE_TIME_OUT); // 联网超时设置
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("connection", "close"); // 请求完成后关闭连接
                    conn.connect();
                    code = conn.getResponseCode();
                    // 一般处理String
                    if (code >= 200 && code < 400) { // 成功
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODE));
                        String temp;
                        // readLine drops line terminators, so a multi-line body reaches onSuccess
                        // joined with no separators, e.g. "a\nb" becomes "ab".
                        while ((temp = reader.readLine()) != null) {
                            strBuffer.append(temp); // 将获得数据放在这
                        }
                        callback.onSuccess(strBuffer.toString());
                    } else {
                        // getErrorStream returns null when the server sent no body, so an empty
                        // byte stream is read instead and onError receives "".
                        InputStream err = conn.getErrorStream();
                        reader = new BufferedReader(new InputStreamReader(err != null ? err : new ByteArrayInputStream(new byte[0]), ENCODE));
                        String temp;
                        while ((temp = reader.readLine()) != null) {
                            strBuffer.append(temp);
                        }
                        callback.onError(strBuffer.toString());
                    }
                } catch (java.net.SocketTimeoutException ste) {
                    // SocketTimeoutException is an IOException, so this catch must stay above the
                    // general one or the code will not compile; both pass the message to onError.
                    ste.printStackTrace();
                    callback.onError(ste.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Result callback for doGet. The same type T carries the body on success and the error text or
     * exception message on failure, and that message may be null.
     */
    public interface HttpCallback<T> {
        void onSuccess(T t);

        void onError(T t);
    }
}
