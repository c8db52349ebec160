/*
 * Home interface whose create takes a card number and returns a Validate stub for checking it.
 */
package music;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ValidateHome extends EJBHome{
//home interface containing create methods
public Validate create(String cardNum) throws RemoteException, CreateException;
}
