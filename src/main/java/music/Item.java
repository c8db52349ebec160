/*
 * Remote interface that clients call over RMI to read one stored item's fields. ItemBean's
 * selectItem copies the string values into its own fields after a lookup.
 */
package music;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Item extends EJBObject{
public int getitemCode() throws RemoteException;
	public String gettitle() throws RemoteException;
	public String getrate() throws RemoteException;
	public String getitemDescription() throws RemoteException;
	public String getsinger() throws RemoteException;
	public String getquantityOnHand() throws RemoteException;
	public String gettype() throws RemoteException;
	public String getreleaseDate() throws RemoteException;


}
