/*
 * Remote interface for a created registration, the stub that MiddleRegister gets from create. It
 * exposes twelve profile getters, and none for the password, secret question or answer.
 */
package music;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Register extends EJBObject{
	public String getUserName() throws RemoteException;
	public String getFirstName() throws RemoteException;
	public String getMiddleName() throws RemoteException;
	public String getLastName() throws RemoteException;
    public String getDateOfBirth() throws RemoteException;
	public String getEmail() throws RemoteException;
	public String getAddressLine1() throws RemoteException;
	public String getAddressLine2() throws RemoteException;
	public String getCity() throws RemoteException;
	public String getState() throws RemoteException;
    public String getCreditCard() throws RemoteException;
	public String getCreditCardType() throws RemoteException;
}
