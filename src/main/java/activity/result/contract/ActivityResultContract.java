/*
 * Defines how an input becomes a launch Intent, how an answer can be given without launching, and
 * how a returned Intent and result code become an output.
 */
package activity.result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(ComponentActivity context, Object input);

    public ActivityResultContract.ResultWrapper getSynchronousResult(ComponentActivity context, Object input) {
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);

    /**
     * Boxes an output produced without launching, so a null wrapper can be told apart from a
     * wrapped null value.
     */
    public static final class ResultWrapper<T> {
        public final T value;

        public ResultWrapper(T value) {
            this.value = value;
        }
    }
}
