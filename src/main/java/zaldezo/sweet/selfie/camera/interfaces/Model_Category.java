package zaldezo.sweet.selfie.camera.interfaces;

import java.util.List;

/**
 * Reply of Base_url.getcategory: the downloadable files, the auto-cut model first.
 */
public class Model_Category {
    public boolean status;
    public List<Category> data;

    public static class Category {
        public String name;
        // Full URL of the file
        public String url;
    }
}
