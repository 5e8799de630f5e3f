package error.mapping;

import app.util.UiHelpers;
import functions.ValueCallback;
import rx.Observable;
import rx.SingleResult;
import rxfunctions.RxFunction;

/**
 * Error-resume function shared by the single and observable paths. Mode 0 returns the mapped error
 * as a SingleResult, and any other mode returns it as an Observable.
 */
public final class ErrorMappingFunction implements RxFunction {
    public final int mode;

    public final ErrorTransformer transformer;

    public final ValueCallback mapper;

    @Override
    public Object apply(Object obj) {
        switch (mode) {
            case 0: {
                final ErrorTransformer errorTransformer = transformer;
                final ValueCallback valueCallback = mapper;
                final Throwable res = (Throwable) obj;
                UiHelpers.requireNonNullParam(errorTransformer, "this$0");
                UiHelpers.requireNonNullParam(res, "err");
                // The mapper goes to mapError unchanged and is only consulted there for an
                // HttpException.
                return SingleResult.error(errorTransformer.mapError(res, valueCallback));
            } default: {
                final ErrorTransformer errorTransformer2 = transformer;
                final ValueCallback valueCallback2 = mapper;
                final Throwable res = (Throwable) obj;
                UiHelpers.requireNonNullParam(errorTransformer2, "this$0");
                UiHelpers.requireNonNullParam(res, "err");
                return Observable.error(errorTransformer2.mapError(res, valueCallback2));
            }
        }
    }

    /**
     * mode selects the wrapper type built in apply.
     */
    public ErrorMappingFunction(ErrorTransformer errorTransformer, ValueCallback valueCallback,
                                int mode) {
        this.mode = mode;
        transformer = errorTransformer;
        mapper = valueCallback;
    }
}
