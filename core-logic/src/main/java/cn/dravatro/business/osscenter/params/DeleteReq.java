/*
 * Request body listing the storage keys or relative file names to delete.
 */
package cn.dravatro.business.osscenter.params;

import java.util.List;

import lombok.Data;

@Data
public class DeleteReq {

    private List<String> fileNames;
}
