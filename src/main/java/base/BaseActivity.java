package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common parent of the app's tool and account screens.
 */
public class BaseActivity extends AppCompatActivity {
}
