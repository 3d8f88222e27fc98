/*
 * Groups a titled list of CatageoryModel entries with one imgurl string.
 */
package com.soltabex.models;

import java.util.ArrayList;

public class CatageoryGroupModel {
    public String groupTitle;
    public String imgurl;
    public ArrayList<CatageoryModel> catagories;

}
