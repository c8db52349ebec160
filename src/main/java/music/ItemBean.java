/*
 * Form-backing bean that inserts or loads an item through the remote ItemHome found in JNDI.
 * Callers set the fields and an action code, then call performAction. The code "v1" creates an
 * item from the current fields, and "v2" finds one by itc and copies its values back into the
 * fields for the getters to return.
 */
package music;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class ItemBean{
//variables
private String action;
private int itc;
private String ttl;
private String  rt;
private String id;
private String sng;
private String qty;
private String typ;
private String rld;
/**
 * Null when the JNDI lookup in the constructor fails; performAction then catches the resulting
 * exception and returns an empty message.
 */
ItemHome itemHome;
Item item;

//constructor
public ItemBean()
{

	//locate the home interface on the Item and create a reference
	//to the bean

	try{
		Context ctx= new InitialContext();

		System.out.println("执行环境已经被创建");
		Object obj= ctx.lookup("java:comp/env/ejb/Item");
		itemHome=(ItemHome) PortableRemoteObject.narrow(obj,ItemHome.class);
	}
	catch(Exception e){
		System.out.println("找不到Item home类 " + e);
	}
	// Runs even if the lookup failed, so every field starts as a single space, itc as 0 and action
	// as a space that matches neither code.
	reset();//reset the fields of the itembean when this bean is first used
}

public String performAction(){
	// Stays empty for an unknown or null action, and for any failure in create or the finder,
	// since the catch only logs.
	String msg="";
	try{
		if(action.equals("v1")){
			System.out.println("方法已更新");
			item=itemHome.create(itc,ttl,rt,id,sng,qty,typ,rld);
			System.out.println("创造的方法已调用");
			msg="Item Inserted";
		}
		else if(action.equals("v2")){
			item=itemHome.findByPrimaryKey(itc);
			// If one remote getter throws, the fields copied before it keep their new values and
			// the rest keep their old ones.
			selectItem();
			msg="Item displayed";
		}

	}
	catch(Exception e){
		System.out.println("无法根据PK主键找到数据 "+e);
	}
	return msg;
}

public int getItc(){
	return itc;
}

public void setAction(String value){
	action=value;
}

public String getAction(){
	return action;
}

public void setItc(int value){
	itc=value;
}

public void setTtl(String value){
	ttl=value;
}

public void setRt(String value){
	rt=value;
}

public void setId(String value){
	id=value;
}

public void setSng(String value){
	sng=value;
}

public void setQty(String value){
	qty=value;
}

public void setTyp(String value){
	typ=value;
}

public void setRld(String value){
	rld=value;
}

public String getTtl(){
	return ttl;
}

public String getRt(){
	return rt;
}

public String getId(){
	return id;
}

public String getSng(){
	return  sng;
}

public String getQty(){
	return qty;
}

public String getTyp(){
	return typ;
}

public String getRld(){
	return rld;
}


private void selectItem(){
	try{
		setTtl(item.gettitle());
		setRt(item.getrate());
		setId(item.getitemDescription());
		setSng(item.getsinger());
		setQty(item.getquantityOnHand());
		setTyp(item.gettype());
		setRld(item.getreleaseDate());
	}
	catch(Exception e){
		System.out.println("无法调用远程方法 " +e);
	}
}

private void reset(){
	setItc(0);
	setTtl(" ");
	setRt(" ");
	setId(" ");
	setSng(" ");
	setQty(" ");
	setTyp(" ");
	setRld(" ");
	setAction(" ");
}
}
