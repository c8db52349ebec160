CREATE TABLE IF NOT EXISTS User_Info (
  request_id INT PRIMARY KEY,
  user_name VARCHAR(50),
  first_name VARCHAR(50),
  middle_name VARCHAR(50),
  last_name VARCHAR(50),
  date_of_birth VARCHAR(20),
  email VARCHAR(100),
  address_line1 VARCHAR(100),
  address_line2 VARCHAR(100),
  city VARCHAR(50),
  state VARCHAR(50),
  credit_card VARCHAR(20),
  credit_card_type VARCHAR(20)
);
CREATE TABLE IF NOT EXISTS Login_Info (
  user_name VARCHAR(50),
  password VARCHAR(50),
  secret_question VARCHAR(100),
  secret_answer VARCHAR(100),
  role VARCHAR(20)
);
