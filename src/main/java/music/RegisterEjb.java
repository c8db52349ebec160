/*
 * Bean-managed entity that writes one user registration into two tables over JDBC, using a
 * generated integer, as a string, for its key. ejbCreate opens a connection, reads the highest
 * existing request_id and copies the arguments into fields. insertDetails then picks the next id
 * and inserts a User_Info row and a Login_Info row, after which the connection is closed. The
 * connection field is shared by the lifecycle callbacks: setEntityContext and ejbActivate open it,
 * while ejbPassivate, unsetEntityContext and ejbCreate close it.
 */
package music;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class RegisterEjb implements EntityBean{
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
	/**
	 * Replaced by getConnection, which closes any previous connection first, so each instance
	 * holds at most one open connection at a time.
	 */
	Connection con;
	int id=0;
	/**
	 * Shared by every instance of the class, it remembers the last id handed out, so two creates
	 * that read the same maximum still get different ids.
	 */
	private static int lastId=0;
	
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
	
	//finder
	public String ejbFindByPrimaryKey(String id) throws FinderException { return new Integer(id).toString(); }
	


	public String ejbCreate(String userName, String firstName, String middleName, String lastName, String dateOfBirth,
			String email,String addressLine1, String addressLine2,String city,String state,String creditCard, String creditCardType,
			String password,String secretQuestion,String secretAnswer) throws CreateException {
		try{
			// Failures here are only logged, which leaves the later insert to fail or succeed on
			// its own.
			getConnection();
			
			Statement st= con.createStatement();
			System.out.println("Afterget1"+st);
			ResultSet rst= st.executeQuery("Select max(request_id) from User_Info");
			while(rst.next())
			{
				// max over an empty table yields one NULL row, which getInt reads as 0, so the
				// first id generated is 1.
				id=rst.getInt(1);
			}
			System.out.println("在setEntityContext程序内");
			

		}
		catch(Exception e){System.out.println("在setEntityContext()内异常:" + e);}
		

		this.userName=userName;
		this.firstName=firstName;
		this.middleName=middleName;
		this.lastName=lastName;
		this.dateOfBirth=dateOfBirth;
		this.email=email;
		this.addressLine1=addressLine1;
		this.addressLine2=addressLine2;
		this.city=city;
		this.state=state;
		this.creditCard=creditCard;
		this.creditCardType=creditCardType;
		this.password=password;
		this.secretQuestion=secretQuestion;
		this.secretAnswer=secretAnswer;
		
		// The insert failure is held until closeConnection has run, so the connection is closed
		// before the EJBException is thrown.
		Exception failure=null;
		try{
			insertDetails(userName,firstName,middleName,lastName,dateOfBirth,email,addressLine1,addressLine2,city,state,creditCard,creditCardType,password,secretQuestion,secretAnswer);
		}
		catch(Exception ex)
		{
			System.out.println("向数据库插入明细项数据时发生异常 " + ex);
			failure=ex;
		}

		try {
			closeConnection();
			
		}
		catch (Exception ex){
			System.out.println("关闭连接时发生异常 " + ex);
		}
		if(failure!=null)
			throw new EJBException(failure);
		
		// Returns the id chosen by insertDetails, e.g. "42", as the primary key.
		return new Integer(id).toString();
	}


	private void getConnection() throws NamingException, SQLException {
		InitialContext inc=new InitialContext();
		DataSource datsrc=(DataSource)inc.lookup("java:comp/env/jdbc/RegisterDataSource");
		// Closing the old connection before getting a new one keeps repeated calls from
		// setEntityContext, ejbActivate and ejbCreate from leaving connections open.
		if(con!=null)
			con.close();
		con=datsrc.getConnection();
	}
	
	private void insertDetails(String userName, String firstName, String middleName, String lastName, String dateOfBirth,
			String email,String addressLine1, String addressLine2,String city,String state,String creditCard, String creditCardType,
			String password,String secretQuestion,String secretAnswer) throws SQLException
			{
		

		try{


			Statement st= con.createStatement();
			// Read again just before the increment, so the id reflects rows added since
			// ejbCreate's first query.
			ResultSet rst= st.executeQuery("Select max(request_id) from User_Info");
			while(rst.next())
			{
				id=rst.getInt(1);
			}
							


		}
		catch(Exception e){
			System.out.println("激活时发生错误" +e);
		}

		
		
			
				synchronized(RegisterEjb.class){
					// Takes the larger of the table maximum and lastId, adds one and stores the
					// result in both. For example, a maximum of 41 with lastId 39 gives 42, and a
					// second create that reads 41 again then gets 43.
					id=lastId=Math.max(id,lastId)+1;
				}
				// Every account created here gets the role value "user" in Login_Info's fifth
				// column.
				String role="user";
				String insert1="Insert into User_Info values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
				//store result in a preparedStatement object
				String insert2="Insert into Login_Info values (?,?,?,?,?)";
				PreparedStatement stat1 = con.prepareStatement(insert1);
				PreparedStatement stat2 = con.prepareStatement(insert2);
				stat1.setInt(1,id);
				stat1.setString(2,userName);
				stat1.setString(3,firstName);
				stat1.setString(4,middleName);
				stat1.setString(5,lastName);
				stat1.setString(6,dateOfBirth);

				stat1.setString(7,email);
				stat1.setString(8,addressLine1);
				stat1.setString(9,addressLine2);
				stat1.setString(10,city);
				stat1.setString(11,state);
				stat1.setString(12,creditCard);
				stat1.setString(13,creditCardType);
				stat2.setString(1,userName);
				stat2.setString(2,password);
				stat2.setString(3, secretQuestion);
				stat2.setString(4, secretAnswer);
				stat2.setString(5, role);
				

				// User_Info is written before Login_Info; an SQLException from either propagates
				// to ejbCreate, which wraps it after closing the connection.
				stat1.executeUpdate();
				stat1.close();
				stat2.executeUpdate();
				stat2.close();

		
	}
		
	private void closeConnection() throws SQLException
	{
		con.close();
	}
	
	public String ejbPostCreate(String userName, String firstName, String middleName, String lastName, String dateOfBirth,
			String email,String addressLine1, String addressLine2,String city,String state,String creditCard, String creditCardType,
			String password,String secretQuestion,String secretAnswer){
		// Returns the same id string as ejbCreate.
		return new Integer(id).toString();
	}

	/**
	 * Reopens the connection and sets id to the current highest request_id; failures are only
	 * logged.
	 */
	public void ejbActivate(){
		try{
			getConnection();
			Statement st= con.createStatement();
			ResultSet rst= st.executeQuery("Select max(request_id) from User_Info");
			while(rst.next())
			{
				id=rst.getInt(1);
			}
		}
		catch(Exception e){
			System.out.println("在Activate()内发生异常:" + e);
		}
	}
	
	public void ejbLoad(){}

	/**
	 * Releases the connection opened by ejbActivate or setEntityContext; a failure to close is
	 * only logged.
	 */
	public void ejbPassivate(){
		try{
			closeConnection();
		}
		catch(Exception e){
			System.out.println("在setEntityContext()里发生异常 :"+e);
		}

	}
	public void ejbRemove(){}
	
	public void ejbStore(){}
	

	/**
	 * Opens the instance's connection; a lookup or connect failure is only logged.
	 */
	public void setEntityContext(EntityContext ctx){
		try{
			getConnection();
		}
		catch(Exception e){
			System.out.println("在Activate()内发生异常::"+e);
		}
	}	
	
	/**
	 * An SQLException on close is ignored.
	 */
	public void unsetEntityContext(){
		try{
			closeConnection();
		}
		catch(SQLException e){return;}
	}

}
