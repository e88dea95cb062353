package com.zalrerex.media.player.network;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpClient{
    private static int timeoutMs =5*1000;
    //默认超时时间5秒
    public interface ResponseCallback {
        void onResult(String data);
    }

    public static String get(String url) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            URL httpUrl=new URL(url);
            HttpURLConnection conn=(HttpURLConnection)httpUrl.openConnection();
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            if (conn.getResponseCode() != 200){
                return null;
            }
            in = conn.getInputStream();
            int len;
            byte[] buf = new byte[1024];
            out= new ByteArrayOutputStream();
            while((len=in.read(buf))!=-1){
                out.write(buf,0,len);
            }
            out.flush();
            return out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(in!=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(out!=null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String post(final String url, final String body) {
        PrintWriter out=null;
        BufferedReader in=null;
        String results=null;
        try {
            URL targetUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) targetUrl.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(timeoutMs);
            conn.setConnectTimeout(timeoutMs);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            if(!TextUtils.isEmpty(body)){
                out=new PrintWriter(conn.getOutputStream());
                out.print(body);
                out.flush();
            }
            if (conn.getResponseCode() == 200){
                in=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                results="";
                String line;
                String sep="";
                while((line=in.readLine())!=null){
                    results+=sep+line;
                    sep="\n";
                }
            }
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            try {
                if(out!=null){
                    out.close();
                }
                if(in!=null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    private static String buildQuery(Map<String, String> params) {
        StringBuffer param=new StringBuffer();
        try {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                param.append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
            }
            param.deleteCharAt(param.length()-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    public static void getAsync(final String url, final ResponseCallback callback) {
        new Thread(new GetTask(url, callback)).start();
    }

    public static void postAsync(String url,Map<String, String> params,final ResponseCallback callback) {
        String queryParams = buildQuery(params);
        new PostTask(url, queryParams, callback).start();
    }
}
