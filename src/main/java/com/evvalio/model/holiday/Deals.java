/*
 * Holds a deal link whose getTitle falls back to Text only when Title is null; an empty Title is
 * still returned.
 */
package com.evvalio.model.holiday;

public class Deals {

    public String Title;
    public int DisplayOrder;
    public String Text;
    public String Url;

    public String getTitle(){
        if(Title == null){
            return Text;
        }

        return Title;
    }


}
