/*
 * Hands each error to ErrorTransformer.mapError along with the stored mapper, and wraps the result
 * as a failing stream for onErrorResumeNext.
 */
package error.mapping;

import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * Error-resume function shared by the single and observable paths. Mode 0 returns the mapped error
 * as a Single, and any other mode returns it as an Observable.
 */
public final class ErrorMappingFunction implements Function {
    /**
     * ErrorMapperUtils passes 0 for Singles and 1 for Observables.
     */
    public final int mode;

    public final ErrorTransformer transformer;

    /**
     * HTTP error mapper passed through to mapError; when it is null, mapThrowable falls back to
     * its own rules.
     */
    public final Function1 mapper;

    @Override
    public Object apply(Object obj) {
        // Both branches run the same checks and mapping and differ only in the stream type
        // returned, so the error stays a failure and never becomes a value.
        switch (mode) {
            case 0: {
                final ErrorTransformer errorTransformer = transformer;
                final Function1 valueCallback = mapper;
                final Throwable res = (Throwable) obj;
                UiHelpers.requireNonNullParam(errorTransformer, "this$0");
                UiHelpers.requireNonNullParam(res, "err");
                return Single.error(errorTransformer.mapError(res, valueCallback));
            } default: {
                final ErrorTransformer errorTransformer2 = transformer;
                final Function1 valueCallback2 = mapper;
                final Throwable res = (Throwable) obj;
                UiHelpers.requireNonNullParam(errorTransformer2, "this$0");
                UiHelpers.requireNonNullParam(res, "err");
                return Observable.error(errorTransformer2.mapError(res, valueCallback2));
            }
        }
    }

    public ErrorMappingFunction(ErrorTransformer errorTransformer, Function1 valueCallback,
                                int mode) {
        this.mode = mode;
        transformer = errorTransformer;
        mapper = valueCallback;
    }
}
