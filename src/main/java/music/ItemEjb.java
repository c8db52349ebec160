package music;

import java.sql.Connection;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Entity bean for one item, keyed by item code. The fields are public because container-managed
 * persistence reads and writes them directly.
 */
public class ItemEjb implements EntityBean{
public int itemCode;
	public String title;
	public String rate;
	public String itemDescription;
	public String singer;
	public String quantityOnHand;
	public String type;
	public String releaseDate;
	private EntityContext ctx;
	Connection con;

public int getitemCode(){
	return itemCode;
}
public String gettitle(){
	return title;
}
public String getrate(){
	return rate;
}
public String getitemDescription(){
	return itemDescription;
}
public String getsinger(){
	return singer;
}
public String getquantityOnHand(){
	return quantityOnHand;
}
public String gettype(){
	return type;
}
public String getreleaseDate(){
	return releaseDate;
}

public ItemEjb(){}

//Container-managed persistence: only the fields are set here and the
//container takes care of storing them, so null is returned.
public String ejbCreate(int itemCode,String title,String rate,String itemDescription,String singer,String quantityOnHand,String type,String releaseDate) throws CreateException{
    this.itemCode = itemCode;
	this.title = title;
	this.rate = rate;
	this.itemDescription = itemDescription;
	this.singer = singer;
	this.quantityOnHand = quantityOnHand;
	this.type = type;
	this.releaseDate =releaseDate;
    return null;
}


/**
 * Nothing is needed after creation, but the parameters must match ejbCreate's.
 */
public void ejbPostCreate(int itemCode,String title,String rate,String itemDescription,String singer,String quantityOnHand,String type,String releaseDate){

	}


//store the container reference as an instance variable
public void setEntityContext(EntityContext ctx){
	this.ctx=ctx;
}

//activated by the container when the EJB in the ready state
public void ejbActivate(){
	// The primary key's string form must parse as an int, or NumberFormatException propagates. For
	// example, key 42 restores itemCode 42.
	Object obj= ctx.getPrimaryKey();
	String id=obj.toString();
	itemCode=Integer.parseInt(id);
}

//called by the container when the EJB is in the Method Ready pool
public void ejbPassivate(){
	itemCode=0; //free any references that are not necessary
}

public void unsetEntityContext(){}


//container-managed method
public void ejbStore(){ }


//container-managed method
public void ejbLoad(){ }


public void ejbRemove(){}

}
