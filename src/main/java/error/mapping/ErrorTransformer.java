/*
 * Lets a class convert failures in a Single, Observable or Completable into the app's own error
 * types. The default methods route to ErrorMapperUtils, whose mapThrowable holds the mapping
 * rules. The stream helpers attach a function through onErrorResumeNext, so the rules apply when
 * the stream fails. Implementers get all behavior from the defaults.
 */
package error.mapping;

import app.group.errors.HttpErrorException;
import app.group.errors.NetworkException;
import app.group.errors.WrappedGroupException;
import app.home.MappingFunction;
import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import java.io.IOException;
import retrofit2.HttpException;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface ErrorTransformer {

    default Throwable mapError(Throwable err,
                       Function1<? super HttpException, ? extends Exception> handleHttpException) {
        // ErrorMappingFunction calls this method, so overriding it changes how Single and
        // Observable errors are mapped.
        return ErrorMapperUtils.mapThrowable(err, handleHttpException);
    }

    /**
     * maps unhandled errors in the given single to common application errors.
     * Provide [errorCodeMapper] if you wish to handle common well-known HTTP error codes in a
     * specific way
     * (for instance, you might want to throw custom errors for Bad Requests, etc.)
     */
    default <T> Single<T> mapSingleErrors(
            Single<T> receiver,
            Function1<? super HttpException, ? extends Exception> errorCodeMapper
    ) {
        return ErrorMapperUtils.mapSingleErrorsWith(this, receiver, errorCodeMapper);
    }

    /**
     * maps errors in the given observable to expected app errors. See [mapSingleErrors] for doc.
     */
    default <T> Observable<T> mapObservableErrors(
            Observable<T> receiver,
            Function1<? super HttpException, ? extends Exception> errorCodeMapper
    ) {
        return ErrorMapperUtils.mapObservableErrorsWith(this, receiver, errorCodeMapper);
    }

    final class ErrorMapperUtils {
        /**
         * Checks run in order and the first match wins. An HttpException goes to errorCodeMapper,
         * falling back to HttpErrorException. HttpErrorException and NetworkException are returned
         * unchanged, any other IOException becomes NetworkException, and everything else is
         * wrapped in WrappedGroupException.
         */
        public static Throwable mapThrowable(Throwable error,
                                             Function1 errorCodeMapper) {
            UiHelpers.requireNonNullParam(error, "err");
            if (error instanceof HttpException) {
                Exception newErr = null;
                if (errorCodeMapper != null) {
                    newErr = (Exception) errorCodeMapper.invoke(error);
                    // A null result means the mapper did not handle the code; for example, a
                    // mapper that handles only 400 leaves a 500 to the generic HttpErrorException.
                    if (newErr != null)
                        return newErr;

                }
                // The new HttpErrorException is built with no arguments, so nothing from the
                // HttpException is passed to it.
                newErr = new HttpErrorException();
                return newErr;
            }
            if (error instanceof HttpErrorException) {
                return error;
            }
            if ((error instanceof NetworkException)) {
                return error;
            }
            if ((error instanceof IOException)) {
                Exception newErr = new NetworkException();
                return newErr;
            }
            // Any other error, such as an IllegalStateException, is wrapped instead of being
            // passed on unchanged.
            Exception newErr = new WrappedGroupException(error);
            return newErr;
        }

        public static <T> Single<T> mapSingleErrorsWith(ErrorTransformer transformer,
                                                              Single<T> receiver,
                                                              Function1<? super HttpException, ? extends Exception>
                                                                      errorCodeMapper) {
            UiHelpers.requireNonNullParam(receiver, "receiver");
            // Mode 0 makes the function return Single.error, so the mapped error continues as the
            // failure of the returned Single.
            Single<T> mapped = receiver.onErrorResumeNext(new ErrorMappingFunction(transformer,
                    errorCodeMapper, 0));
            UiHelpers.requireNotNullMessage(mapped, "onErrorResumeNext { err:\u2026rorCodeMapper))\n        }");
            return mapped;
        }

        // The passed mapper and mask are ignored; the single is always mapped without a mapper.
        public static Single mapSingleErrorsDefault(ErrorTransformer transformer,
                                                          Single receiver,
                                                          Function1 errorCodeMapper,
                                                          int mask,
                                                          Object unused) {
            return transformer.mapSingleErrors(receiver, null);
        }

        /**
         * maps errors in the given composable to expected app errors. See [mapSingleErrors] for doc.
         */
        public static Completable mapCompletableErrors(ErrorTransformer errorTransformer,
                                                      Completable receiver,
                                                      Function1<? super HttpException, ? extends Exception>
                                                              errorCodeMapper) {
            UiHelpers.requireNonNullParam(receiver, "receiver");
            // The Completable path uses MappingFunction with code 2 rather than
            // ErrorMappingFunction.
            Completable mapped = receiver.onErrorResumeNext(new MappingFunction(errorTransformer,
                    errorCodeMapper, 2));
            UiHelpers.requireNotNullMessage(mapped, "onErrorResumeNext { err:\u2026rorCodeMapper))\n        }");
            return mapped;

        }

        /** see [mapSingleErrors] for usage docs */
        public static <T> Observable<T> mapObservableErrorsWith(ErrorTransformer errorTransformer,
                                                                Observable<T> receiver,
                                                                Function1<? super HttpException, ? extends Exception>
                                                                        errorCodeMapper) {
            // Mode 1 makes the function return Observable.error, so the stream ends with the
            // mapped error.
            Observable<T> mapped = receiver.onErrorResumeNext(new ErrorMappingFunction(errorTransformer,
                    errorCodeMapper, 1));
            UiHelpers.requireNotNullMessage(mapped, "onErrorResumeNext { err:\u2026rorCodeMapper))\n        }");
            return mapped;
        }
    }

}
