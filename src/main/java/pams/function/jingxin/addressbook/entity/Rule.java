/*
 * JPA entity for T_RULE rows holding a named rule and its free-text content. The DAO adds, reads,
 * updates, lists by HQL and deletes these rows.
 */
package pams.function.jingxin.addressbook.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/** An address-book sync rule: its name and what it says. */
@Entity
@Table(name = "T_RULE")
public class Rule {
    /**
     * Generated on insert; after addRule the caller reads it back from the same object to fetch or
     * delete the rule.
     */
    @Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "ID")
    private String id;
    @Column(name = "NAME")
    private String name;
    @Column(name = "CONTENT")
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
