/*
 * Declares the EJB home for the Register bean: create builds a Register from the fifteen
 * registration fields, and findByPrimaryKey looks one up by a String key.
 */
package music;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface MyHome extends EJBHome{
//home interface of the Register bean
public Register create(String userName,String firstName,String middleName,String lastName,String dateOfBirth,String email,String addressLine1,String addressLine2,String city,String state,String creditCard,String creditCardType,String password,String secretQuestion,String secretAnswer) throws RemoteException, CreateException;
  /**
   * Can throw FinderException as well as the RemoteException of any remote call.
   */
  public Register findByPrimaryKey(String id) throws FinderException, RemoteException;
}
