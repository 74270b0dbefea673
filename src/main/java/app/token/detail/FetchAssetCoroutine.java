/*
 * Coroutine body that asks the view model's RPC endpoint for one asset by id and returns the
 * parsed result object. The request JSON is built in two layers, an outer envelope and an inner
 * params object. It is serialized and posted with a JSON content type through a new HTTP client.
 * The response body is then parsed and its "result" member taken. The whole exchange runs inside
 * one invokeSuspend call with no suspension point.
 */
package app.token.detail;

import app.http.Companion;
import app.http.ContentType;
import app.http.HttpClient2;
import app.http.HttpResponse;
import app.http.HttpResponseBody;
import app.http.Provider2;
import app.http.RequestBuilder;
import app.support.JsonPuts;
import app.support.StreamUtils;
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class FetchAssetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $id;
    public final TokenDetailViewModel this$0;

    /**
     * Captures the view model, which supplies the endpoint URL, and the asset id that goes into
     * params.
     */
    public FetchAssetCoroutine(TokenDetailViewModel viewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
        this.$id = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the given continuation, carrying the same view
        // model and id.
        return (Continuation) new FetchAssetCoroutine(this.this$0, this.$id, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance and runs its body at once, with Unit as the resumed value.
        return ((FetchAssetCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Sends a JSON-RPC "getAsset" request and returns its "result" object, or null when the response has no body.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        // The envelope gets the keys jsonrpc, id (the number 1), method and params. Params holds
        // only the asset id.
        JsonObjectBuilder builder = new JsonObjectBuilder();
        JsonPuts.putString("jsonrpc", "2.0", builder);
        JsonPuts.putNumber(builder, "id", 1);
        JsonPuts.putString("method", "getAsset", builder);
        JsonObjectBuilder params = new JsonObjectBuilder();
        JsonPuts.putString("id", this.$id, params);
        builder.put("params", params.build());
        JsonObject request = builder.build();
        RequestBuilder requestBuilder = new RequestBuilder();
        // The Helius node: the custom_rpc_url setting when it is set, as for every RPC call.
        requestBuilder.url(this.this$0.getRpcClient().url());
        String json = request.toString();
        Pattern pattern = ContentType.PATTERN;
        ContentType contentType = StreamUtils.toContentType("application/json");
        // Content-Type is declared both on the body and as an explicit request header.
        requestBuilder.body(Companion.create(json, contentType));
        requestBuilder.header("Content-Type", "application/json");
        Provider2 httpRequest = requestBuilder.build();
        // Nothing here catches exceptions, so an error thrown by execute propagates out of
        // invokeSuspend and fails the coroutine.
        HttpResponse response = new HttpClient2().newCall(httpRequest).execute();
        JsonObject result = null;
        HttpResponseBody body = response.body;
        if (body != null) {
            String text = body.readString();
            // Throws if the body is not JSON or its top level is not an object. A reply without
            // "result", such as an error reply, leaves result null. A "result" that is not an
            // object throws in getJsonObject.
            JsonElement element = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(text)).get("result");
            if (element != null) {
                result = JsonElementKt.getJsonObject(element);
            }
        }
        return result;
    }
}
