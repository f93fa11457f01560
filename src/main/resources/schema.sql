-- Tables of the GRN Credit Payment screen (viewer.DuePaymentGrn) and the GRN list (viewer.ViewGrnDetails).
CREATE TABLE user_type (
    id INT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(45) NOT NULL
);

CREATE TABLE buz_man (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_type_id INT NOT NULL,
    fname VARCHAR(100) NOT NULL,
    lname VARCHAR(100) NOT NULL,
    nic VARCHAR(20),
    contact_1 VARCHAR(20),
    company VARCHAR(150),
    status INT NOT NULL DEFAULT 1
);

CREATE TABLE grn (
    id INT AUTO_INCREMENT PRIMARY KEY,
    grnno VARCHAR(45) NOT NULL,
    buz_man_id INT NOT NULL
);

CREATE TABLE payment_reg (
    id INT AUTO_INCREMENT PRIMARY KEY,
    section_id INT NOT NULL,
    type VARCHAR(45) NOT NULL,
    total DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);

CREATE TABLE payment_rec (
    id INT PRIMARY KEY,
    user_id INT NOT NULL,
    payment_reg_id INT NOT NULL,
    branch_id INT NOT NULL,
    date DATETIME NOT NULL,
    paytype VARCHAR(45) NOT NULL,
    payer_id INT NOT NULL,
    payer_type VARCHAR(45) NOT NULL,
    paid DECIMAL(12,2) NOT NULL,
    balance DECIMAL(12,2) NOT NULL,
    due DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);

CREATE TABLE cash (
    id INT AUTO_INCREMENT PRIMARY KEY,
    payment_rec_id INT NOT NULL,
    detail VARCHAR(100) NOT NULL,
    total DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);

CREATE TABLE card (
    id INT AUTO_INCREMENT PRIMARY KEY,
    payment_rec_id INT NOT NULL,
    detail VARCHAR(100) NOT NULL,
    total DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);

CREATE TABLE cheque_details (
    id INT AUTO_INCREMENT PRIMARY KEY,
    payment_rec_id INT NOT NULL,
    bank VARCHAR(45) NOT NULL,
    chequeno VARCHAR(45) NOT NULL,
    bankcode VARCHAR(45),
    cheque_date DATE NOT NULL,
    details VARCHAR(45) NOT NULL,
    total DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);

CREATE TABLE credit (
    id INT AUTO_INCREMENT PRIMARY KEY,
    payment_rec_id INT NOT NULL,
    date DATETIME NOT NULL,
    paid DECIMAL(12,2) NOT NULL,
    rem_tot DECIMAL(12,2) NOT NULL,
    status VARCHAR(45) NOT NULL
);
