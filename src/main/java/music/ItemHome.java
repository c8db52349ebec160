/*
 * Home for items: create stores a new item from eight values, findByPrimaryKey fetches one by
 * integer code, and findByType returns a Collection whose elements callers cast to Item.
 */
package music;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface ItemHome extends EJBHome{
public Item create(int itemCode,String title,String rate,String itemDescription,String singer,String quantityOnHand,String type,String releaseDate) throws RemoteException, CreateException;
  public Item findByPrimaryKey(int itemCode) throws FinderException, RemoteException;
  public Collection findByType(String type) throws FinderException,RemoteException;
}
