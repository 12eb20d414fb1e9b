create table if not exists party_employee(id varchar, account varchar, password varchar, group_id varchar, pos_id varchar, is_super varchar);
create table if not exists party_entity(id varchar, name varchar);
create table if not exists party_role(id varchar, alias varchar);
create table if not exists party_user_role(user_id varchar, role_id varchar);
create table if not exists auth_res(id varchar, system_id varchar, default_url varchar);
create table if not exists auth_role_res(role_id varchar, res_id varchar);
