/*
 * Passes a caller-supplied Intent through unchanged for launch, then wraps the returned result
 * code and data Intent in an ActivityResult without inspecting either.
 */
package activity.result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

public final class StartIntentForResult extends ActivityResultContract<Intent, androidx.activity.result.ActivityResult> {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }
}
