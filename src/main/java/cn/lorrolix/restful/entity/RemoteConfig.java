/*
 * A remote configuration record: an id that can only be read and a name-value pair that can be
 * read and set.
 */
package cn.lorrolix.restful.entity;

/**
 * One remote configuration record: a named value.
 */
public class RemoteConfig {
	private Integer id;
	private String name;
	private String value;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
