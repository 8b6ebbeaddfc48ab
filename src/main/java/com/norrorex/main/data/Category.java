/*
 * Holds a category id, name and description with its nested child categories, plus the fixed
 * numeric category ids.
 */
package com.norrorex.main.data;

import java.util.List;

public class Category {
    public static final int CATEGORY_MEDICO = 1;
    public static final int CATEGORY_BIENESTAR = 2;
    public static final int CATEGORY_DENTAL = 3;
    public static final int CATEGORY_VETERINARIO = 4;

    /**
     * Child categories use the same type, so the tree can nest to any depth.
     */
    public List<Category> categories;
    public Long id;
    public String name;
    public String description;

}
