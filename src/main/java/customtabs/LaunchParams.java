/*
 * Pairs an Intent with an extras Bundle that is always null.
 */
package customtabs;

import android.content.Intent;
import android.os.Bundle;

public final class LaunchParams {
    public final Bundle extras = null;
    public final Intent intent;

    public LaunchParams(Intent intent) {
        this.intent = intent;
    }

}
