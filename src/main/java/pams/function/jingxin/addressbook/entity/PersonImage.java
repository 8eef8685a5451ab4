/*
 * JPA entity for rows of T_PERSON_IMAGE, each tying a person id to that person's current image
 * summary and the summary it replaced. The DAO adds a row, reads rows by person id and updates
 * them in place.
 */
package pams.function.jingxin.addressbook.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** A person's image summary, and the one it replaced. */
@Entity
@Table(name = "T_PERSON_IMAGE")
public class PersonImage {
    /**
     * Hibernate's uuid2 generator fills this on insert, so a new image is added with id left null.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "ID")
    private String id;
    @Column(name = "PERSON_ID")
    private String personId;
    @Column(name = "C_IMG_SUMMARY")
    private String imgSummary;
    /**
     * Kept only if the caller copies the previous imgSummary here before replacing it;
     * setImgSummary does not do so.
     */
    @Column(name = "C_OLD_IMG_SUMMARY")
    private String oldImgSummary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getImgSummary() {
        return imgSummary;
    }

    public void setImgSummary(String imgSummary) {
        this.imgSummary = imgSummary;
    }

    public String getOldImgSummary() {
        return oldImgSummary;
    }

    public void setOldImgSummary(String oldImgSummary) {
        this.oldImgSummary = oldImgSummary;
    }
}
