/*
 * JPA entity for one row of user_address, holding the detail text, contact name and phone, region,
 * a default flag and the owning user id. Hibernate writes only non-null columns on insert and only
 * changed columns on update.
 */
package cn.dravatro.business.usercenter.address.bean;

import cn.dravatro.core.base.baseEntity.BaseEntity;
import cn.dravatro.core.base.jpa.jpaComment.annotation.ColumnComment;
import cn.dravatro.core.base.jpa.jpaComment.annotation.TableComment;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "user_address")
@TableComment("用户地址")
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class Address extends BaseEntity {

  //详细地址
  @Column(length = 1024)
  @ColumnComment("详细地址")
  private String addressDetail;

  //联系人
  @Column(length = 20)
  @ColumnComment("联系人")
  private String contactor;

  //联系人电话
  @Column(length = 20)
  @ColumnComment("联系人电话")
  private String contactorTel;

  //城市信息，例：广东省 广州市 天河区
  @ColumnComment("省市区县")
  private String region;

  //默认地址 1是 0否
  @Column(length = 2)
  @ColumnComment("默认地址：1:是；0:否")
  private String useState;

  //用户id
  @ColumnComment("用户id")
  @Column(precision = 21)
  private Integer userId;

  /**
   * Builds a sparse instance with only the default flag and the owner set. The service passes it
   * to its bulk update to write one flag value across a user's addresses.
   */
  public Address(String useState, Integer userId) {
    this.useState = useState;
    this.userId = userId;
  }

}
