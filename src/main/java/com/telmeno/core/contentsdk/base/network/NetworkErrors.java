/*
 * Maps low-level request exceptions to VolleyError values the content SDK can report, picks status
 * texts by network mode, and turns Volley errors into errors with messages from app string
 * resources. convertException keeps a StarbabaServerError as it is and wraps each known exception
 * kind in a new StarbabaServerError with a fixed negative code; it returns null for cancellation.
 * The two status methods ask the service found through ServiceLocator for its net mode and choose
 * one of two texts. toUserFacingError reads resources through the application context of the
 * registered ModuleCodeProvider.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ModuleCodeProvider;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

/**
 * Static-only holder, visible only inside this package.
 */
final class NetworkErrors {

    /**
     * Throws, so even a reflective call cannot make an instance.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The order of the checks matters: java.net.ConnectException is a subclass of SocketException,
     * so it must be tested before the UnknownHost/UnknownService/Socket branch. Moved after it, a
     * refused connection would get -11110005 instead of -11110003. SocketTimeoutException does not
     * extend SocketException, so its place is free. Callers must handle a null result.
     */
    @Nullable
    static VolleyError convertException(final Exception e) {
        long startTime = System.currentTimeMillis();
        VolleyError error = null;
        if (e instanceof StarbabaServerError) {
            // StarbabaServerError is a VolleyError subtype, so a server error passes through with
            // its own code and message.
            error = (VolleyError) e;
        } else if (e instanceof JSONException) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // JSON parse failures get code -11110002.
            error = new StarbabaServerError();
            ((StarbabaServerError) error).setErrorCode(-11110002);
            ((StarbabaServerError) error).setMessage(msg);
        } else if (e instanceof ConnectException) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            error = new StarbabaServerError();
            ((StarbabaServerError) error).setErrorCode(-11110003);
            ((StarbabaServerError) error).setMessage(msg);
        } else if (e instanceof SocketTimeoutException) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            error = new StarbabaServerError();
            ((StarbabaServerError) error).setErrorCode(-11110004);
            ((StarbabaServerError) error).setMessage(msg);
        } else if (e instanceof CancellationException) {
            // A cancelled request yields null, so callers can treat it as no error rather than a
            // failure.
            error = null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            error = new StarbabaServerError();
            ((StarbabaServerError) error).setErrorCode(-11110005);
            ((StarbabaServerError) error).setMessage(msg);
        } else {
            // Every other exception, including a plain IOException, falls back to the general code
            // -11110001.
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            error = new StarbabaServerError();
            ((StarbabaServerError) error).setErrorCode(-11110001);
            ((StarbabaServerError) error).setMessage(msg);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1699524444185L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }

    /**
     * The service lookup is dereferenced with no null check, so IModuleSceneAdService must be
     * registered before this is called. Net mode 0 selects the first text and any other value
     * selects the second.
     */
    static String getNetworkStatusText() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service.getNetMode() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444185L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1699524444185L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same shape as getNetworkStatusText, with its own pair of texts for the detail line, chosen
     * by the same net-mode test.
     */
    static String getNetworkStatusDetail() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service.getNetMode() == 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1699524444185L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1699524444185L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A null error becomes a generic error, and Volley network errors get network-specific
     * messages. Any other error, such as a StarbabaServerError from convertException, is returned
     * unchanged, so its code survives.
     */
    @NonNull
    static VolleyError toUserFacingError(VolleyError e) {
        long startTime = System.currentTimeMillis();
        // Fetched before the null check, so the ModuleCodeProvider module must be registered even
        // when e is passed back unchanged.
        Context context = ModuleRegistry.getModule(ModuleCodeProvider.class).getApplicationContent();
        if (e == null) {
            e = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (e instanceof NoConnectionError) {
            e = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (e instanceof NetworkError) {
            e = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1699524444185L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return e;
    }
}
