/*
 * Serializable recipe category: display name, icon resource and table name.
 */
package com.weldanor.model;

import java.io.Serializable;

public class RecipeInfo implements Serializable{
    public String id, name,tableName;
    public int recipeResId;
}
