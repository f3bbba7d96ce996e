// Stand-in for AndroidX AppCompat's AppCompatActivity: MainActivity only calls what Activity has.
package androidx.appcompat.app;

/**
 * Empty here, while the AndroidX class extends FragmentActivity and adds an AppCompat delegate.
 */
public class AppCompatActivity extends android.app.Activity {
}
