/*
 * Collects registration form values through setters. On register() it checks the credit card with
 * the remote Validate bean and, only if the card passes, creates a Register entity from the stored
 * fields. Each remote call looks up its home in JNDI afresh and keeps both the home and the stub
 * in fields. Failures during card validation are logged and reported as an invalid card, while
 * failures during creation escape as a RuntimeException.
 */
package music;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class MiddleRegister {
	private String requestId;
	private String userName;
	private String firstName;
	private String middleName;
	private String lastName;
	private String dateOfBirth;
	private String email;
	private String addressLine1;
	private String addressLine2;
	private String city;
	private String state;
	private String creditCard;
	private String creditCardType;
	private String password;
	private String secretQuestion;
	private String secretAnswer;
	
	
	private ValidateHome validateHome;
	private Validate validate;

	private MyHome registerHome;
	private Register register;
	
	//setter methods
	public void setRequestId(String req){
		requestId=req;
	}
	
	public void setUserName(String user){
		userName=user;
	}
	
	public void setFirstName(String first){
		firstName=first;
	}
	
	public void setMiddleName(String middle){
		middleName=middle;
	}
	
	public void setLastName(String last){
		lastName=last;
	}
	
	public void setDateOfBirth(String date){
		dateOfBirth=date;
	}
	
	public void setEmail(String em){
		email=em;
	}
	
	public void setAddressLine1(String address1){
		addressLine1=address1;
	}
	
	public void setAddressLine2(String address2){
		addressLine2=address2;
	}
	
	public void setCity(String cit){
		city=cit;
	}

	public void setState(String sta){
		state=sta;
	}
	
	public void setCreditCard(String credit){
		creditCard=credit;
	}
	
	public void setCreditCardType(String creditType){
		creditCardType=creditType;
	}
	
	public void setPassword(String pass){
		password=pass;
	}
	
	public void setSecretQuestion(String secretQ){
		secretQuestion=secretQ;
	}
	
	public void setSecretAnswer(String secretA){
		secretAnswer=secretA;
	}
	//getter methods
	public String getRequestId(){
		return requestId;
	}
	
	public String getUserName(){
		return userName;
	}
	
	public String getFirstName(){
		return firstName;
	}
	
	public String getMiddleName(){
		return middleName;
	}
	
	public String getLastName(){
		return lastName;
	}
	
	public String getDateOfBirth(){
		return dateOfBirth;
	}
	
	public String getEmail(){
		return email;
	}
	
	public String getAddressLine1(){
		return addressLine1;
	}
	
	public String getAddressLine2(){
		return addressLine2;
	}
	
	public String getCity(){
		return city;
	}

	public String getState(){
		return state;
	}
	
	public String getCreditCard(){
		return creditCard;
	}
	
	public String getCreditCardType(){
		return creditCardType;
	}
	

	public String register(){
		// Validation runs first, so processRegistration is never reached for a card that the
		// Validate bean rejects or cannot check; an exception from processRegistration propagates
		// out of this method instead of returning a message.
		if(validateCard()==true){
		    processRegistration();
			return "您已经成功注册";	
		}
		
		else{
			return "对不起！请检查您的信用卡情况";
		}
		
	}
	
	
	//validate the users credit card by calling the ValidateEjb bean
	private boolean validateCard(){
		// Starts false, so any lookup, create or validate exception leaves the card rejected.
		boolean validCard=false;
		try{
			Context ctx1= new InitialContext();
			Object obj= ctx1.lookup("java:comp/env/ejb/Validate");
			
			validateHome=(ValidateHome) PortableRemoteObject.narrow(obj,ValidateHome.class);
			//creates an instance of ValidateEJB
			validate=validateHome.create(creditCard);
			//validate the the credit card number passed in
			int res=validate.validate(creditCard);
			// Only a result of 0 counts as valid; any other integer rejects the card.
			if(res==0)
				validCard=true;
			else
				validCard=false;
		}
		catch(Exception ex){
	        System.out.println("找不到myHome 1 " + ex);
		}
		return validCard;
	}
	
	public void processRegistration(){

		try{
			// Passes fifteen stored fields in a fixed order; any field whose setter was never
			// called is passed as null.
			Context ctx2=new InitialContext();
			Object obj=ctx2.lookup("java:comp/env/ejb/Register");
			registerHome=(MyHome)PortableRemoteObject.narrow(obj,MyHome.class);
			//create an instance of the Register bean
			register=registerHome.create(userName,firstName,middleName,lastName,dateOfBirth,email,addressLine1,addressLine2,city,state,creditCard,creditCardType,password,secretQuestion,secretAnswer);

		}
		catch(Exception e){ 
			// Wrapping keeps the cause, so the caller of register sees the original creation
			// failure.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Fixed message for callers that report a rejected card; register returns its own separate
	 * text.
	 */
	public String invalidMessage(){
		return "您的信用卡非法";	
	}

}
