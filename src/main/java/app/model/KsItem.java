package app.model;

/**
 * An entry of the config's "ks" list; only its name is read.
 */
public class KsItem {
    public String name;

    public String getName() {
        return name;
    }
}
