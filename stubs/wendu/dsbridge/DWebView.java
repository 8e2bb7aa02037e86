/* Stand-in for DSBridge-Android (wendu.dsbridge), served only by JitPack: a WebView with a JS bridge.
   Pages call "namespace.method" through window._dsbridge.call(name, argsJson) where argsJson is
   {"data": ..., "_dscbstub": "callbackName"}; the bridge finds the public method(data) or method(data, CompletionHandler)
   of the object registered under that namespace (addJavascriptObject) and answers synchronously or through the
   callback. callHandler() calls window._handleMessageFromNative on the page. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /**
     * Only objects the app registers are held here; DSBridge also registers its own internal
     * "_dsb" namespace, which this stub does not have.
     */
    private final Map<String, Object> objects = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DWebView(Context context) { this(context, null); }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String name, String argsJson) { return DWebView.this.call(name, argsJson); }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) objects.put(namespace == null ? "" : namespace, object);
    }


    public void callHandler(String method, Object[] args) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("method", method);
            msg.put("data", new JSONArray(args == null ? Arrays.asList() : Arrays.asList(args)).toString());
        } catch (Exception ignored) {
        }
        // The call is posted to the page right away, whereas DSBridge holds calls made before the
        // page's bridge reports it is ready and sends them once it is.
        main.post(() -> evaluateJavascript("window._handleMessageFromNative(" + msg + ")", null));
    }

    /** Runs a bridge call; answers {"code":0,"data":result} or {"code":-1} when no such method exists. */
    public String call(String name, String argsJson) {
        int dot = name.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
        String methodName = name.substring(dot + 1);
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            JSONObject args = argsJson == null ? new JSONObject() : new JSONObject(argsJson);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            if (target == null) return result.toString();
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(methodName) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] p = m.getParameterTypes();
                Object arg = p.length > 0 && p[0].isInstance(data) ? data : null;
                if (p.length == 2 && p[1] == CompletionHandler.class) {
                    m.invoke(target, arg, (CompletionHandler<Object>) value -> answer(callback, value));
                } else if (p.length == 1) {
                    result.put("data", m.invoke(target, arg));
                } else continue;
                result.put("code", 0);
                break;
            }
        } catch (Exception e) {
            try { result.put("code", -1); } catch (Exception ignored) { }
        }
        return result.toString();
    }

    private void answer(String callback, Object value) {
        if (callback == null) return;
        JSONObject r = new JSONObject();
        try { r.put("code", 0); r.put("data", value); } catch (Exception ignored) { }
        // The page callback is invoked and then left defined, whereas DSBridge also deletes it
        // once a final result has been delivered.
        main.post(() -> evaluateJavascript(callback + "(" + JSONObject.quote(r.toString()) + ")", null));
    }
}
