/*
 * Adapts a Retrofit Call to RxJava's Cancellable: when the Rx side calls cancel, the held network
 * call is cancelled.
 */
package app.api;

import io.reactivex.functions.Cancellable;
import app.util.UiHelpers;

import retrofit2.Call;

public final class CallCanceller implements Cancellable {
    public final Call call;

    @Override // Cancellable
    public final void cancel() {
        Call call = this.call;
        UiHelpers.requireNonNullParam(call, "$call");
        call.cancel();
    }

    public CallCanceller(Call call) {
        this.call = call;
    }
}
