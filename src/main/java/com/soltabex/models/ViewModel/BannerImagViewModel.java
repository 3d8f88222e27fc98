/*
 * Serializable banner record: an int ID plus title, picture, link and status strings. ID defaults
 * to 0 when it is not set.
 */
package com.soltabex.models.ViewModel;

import java.io.Serializable;

public class BannerImagViewModel implements Serializable {
    
    public int ID;
    public String BnrTitle;
    public String Bnrpic;
    public String Link;
    public String Status;

    

}
