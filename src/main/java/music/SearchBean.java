package music;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * Finds all items of one type and returns their titles.
 */
public class SearchBean{
	private String searchBy;
	ItemHome itemHome;
	Item item;
	Vector vect=new Vector();
	
	public SearchBean(){
		try{
			//Get naming context then look up the jndi name of the Item bean
			Context ctx= new InitialContext();
			Object obj=ctx.lookup("java:comp/env/ejb/Item");
			//cast returned handle to correct type and assign to instance variable itemHome
			itemHome=(ItemHome) PortableRemoteObject.narrow(obj,ItemHome.class);
		}
		catch(Exception e){
			System.out.println("找不到Item本地接口"+e);
		}
	}
	
	public void setSearchBy(String value){
		searchBy=value;
		// Surrounding spaces are trimmed before searching; a null argument throws
		// NullPointerException here.
		searchBy=searchBy.trim();
	}
	
	public String getSearchBy(){
		return searchBy;
	}
	
	
	//call findByType and collect the titles of the found items
	public Vector performSearch(){
		// A new Vector for each search keeps earlier results out. On error, the titles gathered so
		// far are returned.
		vect=new Vector();
		try{
			if(searchBy!= null){
				Collection collect=itemHome.findByType(searchBy);
				Iterator itr=collect.iterator();

				int i = 0;
				while (itr.hasNext()){
					item=(Item)itr.next();
					String title =item.gettitle();
					vect.add(i ,title);
					i++;
				}
			}

			else
				vect.add(0,"");

		}
		catch(Exception e){
			System.out.println("查找类时发生错误" +e);
		}
		return vect;
	}
}
