// Stand-in for the support library's AppCompatActivity, the base class of uCrop 2.2.0's UCropActivity:
// the app's build maps it to AndroidX (Jetifier); here it lets UCrop.getIntent name UCropActivity.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
