/*
 * Maps collections one to one, in order, into Category models. id and categoryID both get the
 * string form of the collection id, while handle, title and parentId are copied as is. An empty
 * list gives an empty result.
 */
package mapper;

import com.belrito.base.model.Category;

import java.util.ArrayList;
import java.util.List;

import shopify.Storefront;

public final class CollectionMapper {
    public static List<Category> map(List<Storefront.Collection> collections) {
        List<Category> categories = new ArrayList<>();
        for (Storefront.Collection collection : collections) {
            Category category = new Category();
            category.id = collection.id.toString();
            category.categoryID = collection.id.toString();
            category.handle = collection.handle;
            category.title = collection.title;
            category.parentId = collection.parentId;
            categories.add(category);
        }
        return categories;
    }
}
