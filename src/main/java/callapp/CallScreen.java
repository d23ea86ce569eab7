package callapp;

import base.BaseCallActivity;

/**
 * Declares no members of its own; everything comes from BaseCallActivity.
 */
public final class CallScreen extends BaseCallActivity {
}
