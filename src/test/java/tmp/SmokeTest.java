package tmp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void r() { assertNotNull(org.robolectric.RuntimeEnvironment.getApplication().getString(nemxinh.music.R.string.app_name)); }
}
