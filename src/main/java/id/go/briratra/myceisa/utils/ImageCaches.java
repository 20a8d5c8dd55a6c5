package id.go.briratra.myceisa.utils;

/**
 * Gives the value that the screens send as the form field "src" for the key they name.
 * It decodes nothing: the value is the key itself.
 */
public class ImageCaches {

    public String getImage(String key) {
        return key;
    }
}
