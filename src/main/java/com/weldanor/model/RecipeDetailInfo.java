/*
 * Serializable record of one dish, built from a database row.
 */
package com.weldanor.model;

import java.io.Serializable;

public class RecipeDetailInfo implements Serializable {
    public String dishId, dishTitle, dishDesc, dishImg;
}
