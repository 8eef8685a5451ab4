package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Person;

public interface UserManageService {

    /** The person with that id, or null. */
    Person getPersonByPersonId(String personId);

    void updateUser(Person person);
}
