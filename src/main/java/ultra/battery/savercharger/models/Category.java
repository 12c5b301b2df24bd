package ultra.battery.savercharger.models;

/**
 * One entry of a category list; its title is the text of its row.
 */
public class Category {
    public String title;
}
