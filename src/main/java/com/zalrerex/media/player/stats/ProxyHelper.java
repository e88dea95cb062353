package com.zalrerex.media.player.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.WebView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProxySelector;

import org.apache.http.HttpHost;

import com.zalrerex.media.player.network.HttpClient;

/**
 * 通过反射设置或清除WebView的HTTP代理；
 * 同时作为不处理结果的网络回调
 */
public class ProxyHelper implements HttpClient.ResponseCallback{
    ProxyHelper() {
    }

    private static Object getFieldValue(Field field, Object obj) throws IllegalAccessException {
        boolean flag = field.isAccessible();
        field.setAccessible(true);
        Object value= field.get(obj);
        field.setAccessible(flag);
        return value;
    }

    /**
     * 清除WebView的HTTP代理
     */
    public static void clearProxy(WebView webView) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) { //Android 3.2 and below
            setProxyByNetwork(webView, null, 0);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) { // 4.0.3 and below
            setProxyByBridge(webView, null, 0);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) { //4.3 and below
            setProxyByWebViewClassic(webView, null, 0);
        } else { // 4.4 and up
            setProxyByApplication(webView, null, 0, "android.app.Application");
        }
    }

    //Android 3.2 and below
    private static boolean setProxyByNetwork(WebView webView, String proxyHost, int port) {
        HttpHost httphost = new HttpHost(proxyHost, port);
        Class networkClass = null;
        Object network = null;
        try {
            networkClass = Class.forName("android.webkit.Network");
            if (networkClass == null) {
                Log.e("WebViewProxy", "failed to get class for android.webkit.Network");
                return false;
            }

            Method getInstanceMethod =  networkClass.getMethod("getInstance", Context.class);
            if(getInstanceMethod == null) {
                Log.e("WebViewProxy", "failed to get getInstance method");
            }


            network = getInstanceMethod.invoke(networkClass, webView.getContext());
        } catch (Exception ex) {
            Log.e("WebViewProxy", "onAccessAuthFail getting network: " + ex);
            return false;
        }

        if (network == null) {
            Log.e("WebViewProxy", "onAccessAuthFail getting network: network is null");
            return false;
        }
        Object requestQueueObject = null;
        try {
            Field requestQueueField = networkClass.getDeclaredField("mRequestQueue");
            requestQueueObject = getFieldValue(requestQueueField, network);
        } catch (Exception ex) {
            Log.e("WebViewProxy", "onAccessAuthFail getting field value");
            return false;
        }

        if (requestQueueObject == null) {
            Log.e("WebViewProxy", "Request queue is null");
            return false;
        }
        Field proxyHostField = null;
        try {
            Class requestQueueClass = Class.forName("android.net.http.RequestQueue");
            proxyHostField = requestQueueClass.getDeclaredField("mProxyHost");
        } catch (Exception ex) {
            Log.e("WebViewProxy", "onAccessAuthFail getting proxy host field");
            return false;
        }

        boolean temp = proxyHostField.isAccessible();
        try {
            proxyHostField.setAccessible(true);
            if(proxyHost == null)
                proxyHostField.set(requestQueueObject, null);
            else
                proxyHostField.set(requestQueueObject, httphost);
        } catch (Exception ex) {
            Log.e("WebViewProxy", "onAccessAuthFail setting proxy host");
        } finally {
            proxyHostField.setAccessible(temp);
        }

        return true;
    }

    public static boolean setProxy(WebView webView, String host, int port, String applicationClassName){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) { //Android 3.2 and below
            return setProxyByNetwork(webView, host, 8088);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) { // 4.0.3 and below
            return setProxyByBridge(webView, host, 8088);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) { //4.3 and below
            return setProxyByWebViewClassic(webView, host, 8088);
        } else { // 4.4 and up
            return setProxyByApplication(webView, host, 8088, "android.app.Application");
        }
    }

    private static boolean setProxyByBridge(WebView webView, String proxyHost, int port) {
        try {
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Class webviewClass = Class.forName("android.webkit.WebView");
            Class webviewCoreClass = Class.forName("android.webkit.WebViewCore");
            Class browserFrameClass = Class.forName("android.webkit.BrowserFrame");

            Class bridgeClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Method m = bridgeClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);
            Field f = webviewClass.getDeclaredField("mWebViewCore");
            Object webviewcore = getFieldValue(f, webView);
            f = webviewCoreClass.getDeclaredField("mBrowserFrame");
            Object mBrowserFrame = getFieldValue(f, webviewcore);
            f = browserFrameClass.getDeclaredField("sJavaBridge");
            Object objBridge = getFieldValue(f, mBrowserFrame);
            Object arglist = null;
            Constructor<?> pe = proxyPropertiesClass.getConstructor(String.class, Integer.TYPE, String.class);
            if (proxyHost == null)
                m.invoke(objBridge, arglist);
            else
                m.invoke(objBridge, pe.newInstance(proxyHost, port, null));
        } catch (Exception ex) {
            Log.e("WebViewProxy", "failed to set HTTP proxy: " + ex);
            return false;
        }

        return true;
    }

    private static boolean setProxyByApplication(WebView webView, String host, int port, String applicationClassName) {
        Context appContext = webView.getContext().getApplicationContext();

        if (host != null) {
            System.setProperty("http.proxyHost", host);
            System.setProperty("http.proxyPort", "" + port);
            System.setProperty("https.proxyPort", "" + port);
            System.setProperty("https.proxyHost", host);
        } else {
            System.clearProperty("http.proxyHost");
            System.clearProperty("https.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            System.clearProperty("https.nonProxyHosts");
            ProxySelector.setDefault(ProxySelector.getDefault());
        }

        try {
            Field loadedApkField = Class.forName(applicationClassName).getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(appContext);
            Field receiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
            for (Object receiverMap : receivers.values()) {
                for (Object rec : ((ArrayMap<?, ?>) receiverMap).keySet()) {
                    Class clazz = rec.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        onReceiveMethod.invoke(rec, appContext, intent);
                    }
                }
            }

            return true;
        } catch (ClassNotFoundException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        } catch (NoSuchFieldException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        } catch (IllegalAccessException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        } catch (IllegalArgumentException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        } catch (NoSuchMethodException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        } catch (InvocationTargetException ex) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();
            android.util.Log.v("WebViewProxy", ex.getMessage());
            android.util.Log.v("WebViewProxy", exceptionAsString);
        }

        return false;
    }

    private static boolean setProxyByWebViewClassic(WebView webView, String proxyHost, int port) {
        try {
            Class w = Class.forName("android.webkit.WebViewClassic");
            Method fromWebView = w.getDeclaredMethod("fromWebView", Class.forName("android.webkit.WebView"));
            Object webViewClassic = fromWebView.invoke(null, webView);
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");
            Class JWebCoreJavaBridge = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class webviewCoreClass = Class.forName("android.webkit.WebViewCore");
            Class browserFrameClass = Class.forName("android.webkit.BrowserFrame");
            Field webViewCore = Class.forName("android.webkit.WebViewClassic").getDeclaredField("mWebViewCore");
            Object mWebViewClassic = getFieldValue(webViewCore, webViewClassic);
            Field mBrowserFrame = webviewCoreClass.getDeclaredField("mBrowserFrame");
            Object obj = getFieldValue(mBrowserFrame, mWebViewClassic);
            Field sJavaBridge = browserFrameClass.getDeclaredField("sJavaBridge");
            Object bridge = getFieldValue(sJavaBridge, obj);
            Constructor<?> constructor = proxyPropertiesClass.getConstructor(String.class, Integer.TYPE, String.class);
            if (proxyHost == null)
                JWebCoreJavaBridge.getDeclaredMethod("updateProxy", new Class[]{proxyPropertiesClass}).invoke(bridge, new Object[]{null});
            else
                JWebCoreJavaBridge.getDeclaredMethod("updateProxy", new Class[]{proxyPropertiesClass}).invoke(bridge, constructor.newInstance(proxyHost, port, null));
        } catch (Exception ex) {
            Log.e("WebViewProxy", "Setting proxy with >= 4.1 API failed with onAccessAuthFail: " + ex.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public final void onResult(String data) {
    }
}
